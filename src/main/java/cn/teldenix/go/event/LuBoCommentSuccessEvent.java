package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the server acknowledged a like or dislike.
 */
public class LuBoCommentSuccessEvent {
}
