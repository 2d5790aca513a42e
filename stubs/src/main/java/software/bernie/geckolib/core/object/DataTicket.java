package software.bernie.geckolib.core.object;

import java.util.Objects;

/** Stand-in for GeckoLib's DataTicket: a named, typed key for extra animation data. */
public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataTicket<?> other && id.equals(other.id) && objectType.equals(other.objectType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, objectType);
    }

    @Override
    public String toString() {
        return id;
    }
}
