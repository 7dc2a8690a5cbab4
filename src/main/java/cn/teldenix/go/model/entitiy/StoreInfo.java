package cn.teldenix.go.model.entitiy;

/**
 * A row of StoreInfoAdapter; no caller reads a field.
 */
public class StoreInfo {
}
