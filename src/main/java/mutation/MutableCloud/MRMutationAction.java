/*
 * Holds one mutation step from the analyser: the cloud component to change, the performance
 * characteristic it came from, and whether to increase or decrease it. The constructor sets all
 * three, and each can be replaced through its setter.
 */
package mutation.MutableCloud;

import lorraRio.expression.Characteristic;
import lorraRio.expression.cloud.CloudComponents;

public class MRMutationAction 
{
	CloudComponents	component;
	Characteristic	characteristic;
	EnumMRAction	action;
	
	public MRMutationAction (CloudComponents component, Characteristic characteristic, EnumMRAction action)
	{
		this.action = action;
		this.characteristic = characteristic;
		this.component = component;
	}
	
	public CloudComponents getComponent() {
		return component;
	}

	public void setComponent(CloudComponents component) {
		this.component = component;
	}

	public Characteristic getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(Characteristic characteristic) {
		this.characteristic = characteristic;
	}

	public EnumMRAction getAction() {
		return action;
	}

	public void setAction(EnumMRAction action) {
		this.action = action;
	}
}
