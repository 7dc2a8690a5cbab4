package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.LuBoSocketMessage;

/**
 * Events of the broadcast socket.
 */
public class SocketEvent {

    /**
     * A broadcast pushed by the server.
     */
    public static class LuboMessageEvent {
        private LuBoSocketMessage message;

        public LuBoSocketMessage getMessage() {
            return message;
        }

        public void setMessage(LuBoSocketMessage message) {
            this.message = message;
        }
    }

    /**
     * Carries no fields; like/dislike counters of stored broadcasts changed.
     */
    public static class CommentMessageEvent {
    }

    /**
     * Carries no fields; the history the server sent has been stored.
     */
    public static class HistoryMessageEvent {
    }

    /**
     * A message of the given socket event type was sent.
     */
    public static class MessageSuccessEvent {
        private String eventType;

        public MessageSuccessEvent(String eventType) {
            this.eventType = eventType;
        }

        public String getEventType() {
            return eventType;
        }
    }

    /**
     * Carries no fields; a message could not be sent because the socket was not connected.
     */
    public static class MessageFailEvent {
    }
}
