package cn.teldenix.go.model.entitiy;

/**
 * The user a broadcast comment answers, as sent over the socket; no caller reads a field.
 */
public class Replyer {
}
