package transformations;

import dataParser.IPlatformInfo;

/** A model of the system under test (e.g. a cloud), which can be exported to the simulator format.
 *
 */
public interface IModel {
	public IPlatformInfo getModelInfo();
}
