/*
 * Gives the identity list page one IdentityFilter per instance. The filter is typed as Object, so
 * callers cast it back to set its unit.
 */
package ci.gouv.dgbf.system.identity.client.extension;

import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.system.identity.server.api.IdentityFilter;

import jakarta.enterprise.context.Dependent;

import lombok.Getter;

/** Holds the identity list page's filter. */
@Dependent
public class IdentityFilterController implements ListController.FilterController {

	@Getter Object filter = new IdentityFilter();
}
