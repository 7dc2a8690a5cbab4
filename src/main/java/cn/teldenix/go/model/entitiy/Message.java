package cn.teldenix.go.model.entitiy;

/**
 * Body and result type of the message vote/search calls of MessageModel; no caller reads a field.
 */
public class Message {
}
