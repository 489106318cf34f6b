// Stand-in: identity server identity filter.
package ci.gouv.dgbf.system.identity.server.api;

import lombok.Data;

@Data
public class IdentityFilter {

	String administrativeUnitIdentifier;
}
