// Stand-in: extension library core helpers.
package ci.gouv.dgbf.extension.core;

public interface Core {

	static boolean isStringBlank(String string) {
		return string == null || string.isBlank();
	}

	static void runIfNotNull(Object object, Runnable runnable) {
		runIfTrue(object != null, runnable);
	}

	static void runIfTrue(Boolean condition, Runnable runnable) {
		if(Boolean.TRUE.equals(condition))
			runnable.run();
	}
}
