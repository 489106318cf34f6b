// Stand-in: extension library yes or no radio.
package ci.gouv.dgbf.extension.primefaces.component.input;

import jakarta.faces.model.SelectItem;

public class SelectOneRadioBoolean extends AbstractSelectOne<Boolean> {

	public SelectOneRadioBoolean addTrueOrFalseChoices(Boolean value) {
		choices.add(new SelectItem(Boolean.TRUE, "Oui"));
		choices.add(new SelectItem(Boolean.FALSE, "Non"));
		this.value = value;
		return this;
	}
}
