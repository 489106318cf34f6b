// Stand-in: budgetary classification server unit client.
package ci.gouv.dgbf.system.budgetaryclassification.server.api;

import ci.gouv.dgbf.extension.server.service.api.AbstractClient;

import jakarta.enterprise.context.ApplicationScoped;

import lombok.AllArgsConstructor;
import lombok.Getter;

@ApplicationScoped
public class AdministrativeUnitClient extends AbstractClient<AdministrativeUnitClient.AdministrativeUnitDto> {

	@Getter @AllArgsConstructor
	public static class AdministrativeUnitDto {
		String identifier, code, name;
	}
}
