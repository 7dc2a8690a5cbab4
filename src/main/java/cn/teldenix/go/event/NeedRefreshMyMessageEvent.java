package cn.teldenix.go.event;

/**
 * Carries no fields; asks for the unread messages to be fetched again (e.g. after a push).
 */
public class NeedRefreshMyMessageEvent {
}
