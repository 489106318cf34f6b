// Stand-in: extension library list controller.
package ci.gouv.dgbf.extension.primefaces.crud;

import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.server.service.api.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import jakarta.enterprise.context.Dependent;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

@Dependent @Getter @Setter
public class ListController extends AbstractController {

	Class<?> entityClass;
	AbstractClient<?> client;
	String notificationChannel;
	FilterController filterController;
	EntityController readController = new EntityController(), createController = new EntityController(), updateController = new EntityController();
	DataTable dataTable = new DataTable();
	List<?> rows;
	Object createControllerOrUpdateControllerEntity;

	public void initialize() {
		rows = client.getMany(readController.projection, filterController.getFilter(), null, userIdentifier, null).getDatas();
	}

	@SneakyThrows
	public void openCreate() {
		createController.open(entityClass.getConstructor().newInstance());
	}

	public void openUpdate(String identifier) {
		updateController.open(client.getOne(identifier, updateController.projection, userIdentifier));
	}

	@Getter @Setter
	public class EntityController {

		ProjectionDto projection;
		Function<Object, ?> function;
		Consumer<Object> entityConsumer = entity -> {};
		Object entity;

		public void addEntityConsumer(Consumer<Object> entityConsumer) {
			this.entityConsumer = this.entityConsumer.andThen(entityConsumer);
		}

		void open(Object entity) {
			createControllerOrUpdateControllerEntity = this.entity = entity;
			entityConsumer.accept(entity);
		}

		public void save() {
			function.apply(entity);
			entity = null;
			initialize();
		}
	}

	public interface FilterController {
		Object getFilter();
	}

	@Getter
	public static class DataTable {
		Button filterButton = new Button();
	}

	@Getter @Setter
	public static class Button {
		Boolean rendered;
	}
}
