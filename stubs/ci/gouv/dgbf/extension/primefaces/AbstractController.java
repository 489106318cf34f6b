// Stand-in: extension library page controller base.
package ci.gouv.dgbf.extension.primefaces;

import jakarta.annotation.PostConstruct;

import lombok.Getter;

public abstract class AbstractController {

	@Getter protected String name;
	protected String userIdentifier;

	// An overridden @PostConstruct method is not called
	@PostConstruct
	void listenPostConstruct() {
		postConstruct();
	}

	protected void postConstruct() {
		userIdentifier = System.getProperty("user.name");
	}
}
