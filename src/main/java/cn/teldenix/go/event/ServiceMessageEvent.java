package cn.teldenix.go.event;

/**
 * Carries no fields; posted when service messages were stored, so the message list reloads.
 */
public class ServiceMessageEvent {
}
