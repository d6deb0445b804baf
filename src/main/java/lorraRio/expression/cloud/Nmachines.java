/*
 * Machine-count characteristic that keeps the EnumModelValues model given to its constructor, with
 * no accessor.
 */
package lorraRio.expression.cloud;

import lorraRio.expression.Characteristic;
import lorraRio.expression.EnumModelValues;

public class Nmachines extends Characteristic {
    EnumModelValues model;

    public Nmachines(EnumModelValues model) {
        this.model = model;
    }

}
