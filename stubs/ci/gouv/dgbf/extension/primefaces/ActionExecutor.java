// Stand-in: extension library action executor.
package ci.gouv.dgbf.extension.primefaces;

import java.util.function.Supplier;

public record ActionExecutor(Object controller, String actionName, Supplier<?> supplier) {

	public Object execute() {
		return supplier.get();
	}
}
