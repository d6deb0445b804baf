/*
 * Time characteristic that declares a package-visible EnumModelValues model field.
 */
package lorraRio.expression.cloud;

import lorraRio.expression.Characteristic;
import lorraRio.expression.EnumModelValues;

public class Time extends Characteristic {
    EnumModelValues model;

}
