/*
 * Cloud energy characteristic that stores the EnumModelValues model passed at construction and
 * returns it from getModel.
 */
package lorraRio.expression.cloud;

import lorraRio.expression.Characteristic;
import lorraRio.expression.EnumModelValues;

public class Energy extends Characteristic {
    EnumModelValues model;

    public Energy(EnumModelValues model) {
        this.model = model;
    }

    public EnumModelValues getModel() {
        return this.model;
    }
}
