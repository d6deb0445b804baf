package transformations;

import org.w3c.dom.Document;

/** Transforms a model into the XML document used by the simulator.
 *
 */
public interface IModel2Xml {
	public Document transformModel(IModel model);
}
