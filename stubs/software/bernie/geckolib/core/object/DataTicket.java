// Stand-in for GeckoLib 4's DataTicket: a typed key.
package software.bernie.geckolib.core.object;

public final class DataTicket<D> {
    private final String id;

    public DataTicket(String id) {
        this.id = id;
    }
}
