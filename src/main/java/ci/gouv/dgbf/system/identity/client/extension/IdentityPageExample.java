/*
 * Runs the identity page flow without a web server. A Weld SE container supplies the clients and
 * the controller, and unit UA1 is registered. One identity is then filled in, given that unit and
 * a yes on the public-function radio, and saved, and the resulting rows are printed.
 */
package ci.gouv.dgbf.system.identity.client.extension;

import ci.gouv.dgbf.system.budgetaryclassification.server.api.AdministrativeUnitClient;
import ci.gouv.dgbf.system.identity.server.api.IdentityDto;

import org.jboss.weld.environment.se.Weld;

// Boots the container, then creates one identity as the page does.
public class IdentityPageExample {

	public static void main(String[] arguments) {
		// Try-with-resources closes the container even if a step throws.
		try(var container = new Weld().initialize()) {
			var administrativeUnitClient = container.select(AdministrativeUnitClient.class).get();
			administrativeUnitClient.store("UA1", new AdministrativeUnitClient.AdministrativeUnitDto("UA1", "101", "Budget"));
			var controller = container.select(IdentityController.class).get();
			controller.initialise();
			var listController = controller.getListController();
			listController.openCreate();
			var identity = (IdentityDto)listController.getCreateController().getEntity();
			identity.setFirstName("Awa");
			identity.setLastNames("Kouassi");
			identity.setEmailAddress("awa@example.ci");
			identity.setRegistrationNumber("123456A");
			controller.getAdministrativeUnitSelectOneMenu().useValue("UA1");
			controller.getIsRegistrationNumberGroupPublicFunctionSelectOneRadio().useValue(true);
			listController.getCreateController().save();
			listController.getRows().forEach(System.out::println);
		}
	}
}
