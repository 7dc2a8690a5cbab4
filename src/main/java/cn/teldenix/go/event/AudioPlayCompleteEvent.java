package cn.teldenix.go.event;

/**
 * Carries no fields; posted when the player finished playing a clip.
 */
public class AudioPlayCompleteEvent {
}
