/*
 * Empty marker type with no fields, so instances carry no data.
 */
package cn.teldenix.go.event;

public class ChangePasswordEvent {
}
