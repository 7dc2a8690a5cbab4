package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the server confirmed the end of a payment.
 */
public class VioLationDoFinishPayEvent {
}
