package unnamed;

/** Marker of a screen's one-off events (AlertEditEvent extends it). */
public interface BaseEvent {
}
