/*
 * Performance characteristic that pairs an EnumModelValues model with the cloud component it
 * refers to, such as CPU or network; both are fixed at construction and read back through getters.
 */
package lorraRio.expression.cloud;

import lorraRio.expression.Characteristic;
import lorraRio.expression.EnumModelValues;

public class Performance extends Characteristic {
    EnumModelValues model;

    CloudComponents component;

    public Performance(EnumModelValues model, CloudComponents component) {
        this.model = model;
        this.component = component;
    }

    public CloudComponents getComponent() {
        return component;
    }

    public EnumModelValues getModel() {
        return this.model;
    }
}
