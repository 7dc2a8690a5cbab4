package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the server answered 403 (token invalid or expired).
 */
public class LoginTokenInvalidEvent {
}
