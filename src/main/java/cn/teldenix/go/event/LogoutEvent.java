package cn.teldenix.go.event;

/**
 * Carries no fields; posted after the token was removed.
 */
public class LogoutEvent {
}
