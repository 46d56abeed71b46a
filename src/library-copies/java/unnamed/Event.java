/*
 * Wraps a payload whose priority is fixed at Priority.DEFAULT, so equality and hashing depend only
 * on the payload.
 */
package unnamed;

public final class Event {

    public final Payload payload;

    public Event(Payload payload) {
        this.payload = payload;
    }

    public final boolean equals(Object o) {
        return this == o || o instanceof Event && this.payload.equals(((Event) o).payload) && Priority.DEFAULT.equals(Priority.DEFAULT);
    }

    public final int hashCode() {
        // Multiplication binds first: the payload hash is XORed with 1000003 squared (int
        // overflow), multiplied by 1000003, then XORed with the priority hash.
        return (this.payload.hashCode() ^ 1000003 * 1000003) * 1000003 ^ Priority.DEFAULT.hashCode();
    }

    public final String toString() {
        return "Event{code=" + (Object) null + ", payload=" + this.payload + ", priority=" + Priority.DEFAULT + '}';
    }
}
