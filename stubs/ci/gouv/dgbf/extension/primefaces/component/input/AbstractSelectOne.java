// Stand-in: extension library select-one input base.
package ci.gouv.dgbf.extension.primefaces.component.input;

import jakarta.faces.model.SelectItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

public abstract class AbstractSelectOne<T> {

	@Getter T value;
	@Setter List<SelectItem> choices = new ArrayList<>();
	Consumer<T> valueConsumer = value -> {};
	OutputLabel outputLabel = new OutputLabel();

	public OutputLabel outputLabel() {
		return outputLabel;
	}

	public List<SelectItem> choices() {
		return choices;
	}

	public void addNullChoice() {
		choices.add(new SelectItem(null, ""));
	}

	public void addValueConsumer(Consumer<T> valueConsumer) {
		this.valueConsumer = this.valueConsumer.andThen(valueConsumer);
	}

	public void useValue(T value) {
		this.value = value;
		valueConsumer.accept(value);
	}

	@Data
	public static class OutputLabel {
		String value;
	}
}
