// Stand-in: identity server identity.
package ci.gouv.dgbf.system.identity.server.api;

import lombok.Data;

@Data
public class IdentityDto {

	String identifier, firstName, lastNames, emailAddress, registrationNumber, administrativeUnitIdentifier;
	Boolean isRegistrationNumberGroupPublicFunction;
}
