/*
 * A marker type that adds no members to BaseEvent.
 */
package unnamed;

public interface AlertEditEvent extends BaseEvent {

}
