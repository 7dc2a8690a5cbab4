package cn.teldenix.go.event;

/**
 * Carries no fields; asks the main screen to open the message list (e.g. after a push tap).
 */
public class JumpToMyMessageEvent {
}
