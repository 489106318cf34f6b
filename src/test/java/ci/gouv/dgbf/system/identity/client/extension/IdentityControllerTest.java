/*
 * Drives the identity page controller against container-supplied clients and asserts on the
 * strings it yields. Each test's initializer creates two identities, in units UA1 and UA2, and
 * registers only unit UA1, and @After closes the container. The open helper presets the filter's
 * unit and initialises a fresh controller. It then returns the projection names followed by each
 * listed row's unit.
 */
package ci.gouv.dgbf.system.identity.client.extension;

import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.system.budgetaryclassification.server.api.AdministrativeUnitClient;
import ci.gouv.dgbf.system.identity.server.api.*;

import org.jboss.weld.environment.se.*;
import org.junit.*;

public class IdentityControllerTest extends Assert {

	/**
	 * This is open's expected result with no unit preset: the unit column comes first, and both
	 * rows appear in creation order.
	 */
	static final String UNFILTERED = "[uniteAdministrativeChaine, identifiant, adresseEmail, matricule, nom, prenoms] [UA1, UA2]";
	/**
	 * JUnit 4 builds a new instance per test, so every test gets its own container and data.
	 */
	WeldContainer container = new Weld().initialize();
	IdentityController controller;
	ListController listController;

	{
		// The update and presetUnit tests rely on identity 1 being the UA1 row.
		for(String identifier : new String[] {"UA1", "UA2"}) {
			var request = new IdentityService.IdentityCreateRequestDto();
			request.setAdministrativeUnitIdentifier(identifier);
			container.select(IdentityClient.class).get().create(request);
		}
		container.select(AdministrativeUnitClient.class).get().store("UA1", new AdministrativeUnitClient.AdministrativeUnitDto("UA1", "101", "Budget"));
	}

	@After
	public void close() {
		container.close();
	}

	@Test
	public void openPage() {
		open(null);
		assertEquals("Identité identites true", controller.getName() + " " + listController.getNotificationChannel() + " " + listController.getDataTable().getFilterButton().getRendered());
	}

	@Test
	public void list() {
		assertEquals(UNFILTERED, open(null));
	}

	@Test
	public void filterByUnit() {
		open(null);
		var menu = controller.getAdministrativeUnitFilterSelectOneMenu();
		menu.useValue("UA2");
		listController.initialize();
		listController.openCreate();
		// Expects the first choice to be labelled by code and name, only UA2 rows after the
		// reload, and the create form to take UA2 from the filter.
		assertEquals("101 Budget [UA2] UA2", menu.choices().get(0).getLabel() + " " + units() + " " + controller.getAdministrativeUnitSelectOneMenu().getValue());
	}

	@Test
	public void create() {
		open(null);
		listController.openCreate();
		var identity = (IdentityDto)listController.getCreateController().getEntity();
		identity.setFirstName("Awa");
		identity.setLastNames("Kouassi");
		identity.setEmailAddress("awa@ci");
		identity.setRegistrationNumber("1A");
		controller.getAdministrativeUnitSelectOneMenu().useValue("UA1");
		controller.getIsRegistrationNumberGroupPublicFunctionSelectOneRadio().useValue(true);
		listController.getCreateController().save();
		// Each null in the unsaved entity's text becomes 3, so the third row (index 2) must match
		// it with 3 in place of the nulls.
		assertSaved(2, identity.toString().replace("null", "3"));
	}

	@Test
	public void update() {
		open(null);
		listController.openUpdate("1");
		var radio = controller.getIsRegistrationNumberGroupPublicFunctionSelectOneRadio();
		// An opened identity is expected to show its stored unit and no radio answer, because none
		// was ever set.
		assertEquals("UA1 null", controller.getAdministrativeUnitSelectOneMenu().getValue() + " " + radio.getValue());
		radio.useValue(true);
		var identity = listController.getUpdateController().getEntity().toString();
		listController.getUpdateController().save();
		assertSaved(0, identity);
	}

	@Test
	public void presetUnit() {
		assertEquals("[identifiant, adresseEmail, matricule, nom, prenoms] [UA1]", open("UA1"));
		listController.openUpdate("1");
		listController.openCreate();
		// With a preset unit, the create menu is expected to be absent (printed as null) and the
		// new entity to carry UA1 already.
		assertEquals("null UA1", controller.getAdministrativeUnitSelectOneMenu() + " " + ((IdentityDto)listController.getCreateController().getEntity()).getAdministrativeUnitIdentifier());
		// A blank unit counts as none
		assertEquals(UNFILTERED, open(" "));
		assertEquals(2, controller.getAdministrativeUnitSelectOneMenu().choices().size());
	}

	String open(String administrativeUnitIdentifier) {
		controller = container.select(IdentityController.class).get();
		((IdentityFilter)controller.getFilterController().getFilter()).setAdministrativeUnitIdentifier(administrativeUnitIdentifier);
		controller.initialise();
		listController = controller.getListController();
		return listController.getReadController().getProjection().getNames() + " " + units();
	}

	String units() {
		return listController.getRows().stream().map(row -> ((IdentityDto)row).getAdministrativeUnitIdentifier()).toList().toString();
	}

	void assertSaved(int index, String identity) {
		var saved = (IdentityService.IdentityCreateRequestDto)listController.getRows().get(index);
		// Each saved row must record the JVM's user.name as its auditor.
		assertEquals(identity + " " + System.getProperty("user.name"), saved + " " + saved.getAuditWho());
	}
}
