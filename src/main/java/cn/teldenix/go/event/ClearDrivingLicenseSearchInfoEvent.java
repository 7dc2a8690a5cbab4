package cn.teldenix.go.event;

/**
 * Carries no fields; asks the driving licence search screen to clear its inputs.
 */
public class ClearDrivingLicenseSearchInfoEvent {
}
