// Stand-in: identity server client.
package ci.gouv.dgbf.system.identity.server.api;

import static ci.gouv.dgbf.extension.core.Core.isStringBlank;

import ci.gouv.dgbf.extension.server.service.api.AbstractClient;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class IdentityClient extends AbstractClient<IdentityDto> {

	public String create(IdentityService.IdentityCreateRequestDto request) {
		request.setIdentifier(String.valueOf(dtos.size() + 1));
		return store(request.getIdentifier(), request);
	}

	public String update(IdentityService.IdentityUpdateRequestDto request) {
		if(!dtos.containsKey(request.getIdentifier()))
			throw new IllegalArgumentException(request.getIdentifier());
		return store(request.getIdentifier(), request);
	}

	@Override
	protected boolean matches(IdentityDto identity, Object filter) {
		var administrativeUnitIdentifier = ((IdentityFilter)filter).getAdministrativeUnitIdentifier();
		return isStringBlank(administrativeUnitIdentifier) || administrativeUnitIdentifier.equals(identity.getAdministrativeUnitIdentifier());
	}
}
