package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

/** Stand-in for GeckoLib's DataTickets: the keys of the extra data an animation tick carries. */
public final class DataTickets {
    /** The animation time in ticks. */
    public static final DataTicket<Double> TICK = new DataTicket<>("tick", Double.class);
    /** The entity's pose (head yaw relative to the body, head pitch). */
    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data", EntityModelData.class);

    private DataTickets() {
    }
}
