package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the message list was opened, so unread dots can be hidden.
 */
public class MyMessageReadedEvent {
}
