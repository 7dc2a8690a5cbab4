package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the socket connected.
 */
public class SocketConnectedEvent {
}
