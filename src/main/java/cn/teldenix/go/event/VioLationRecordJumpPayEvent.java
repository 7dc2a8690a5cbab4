package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the jump to payment was recorded.
 */
public class VioLationRecordJumpPayEvent {
}
