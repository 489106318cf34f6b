// Stand-in: extension library client, an in-memory store.
package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

public abstract class AbstractClient<T> {

	protected Map<String, T> dtos = new LinkedHashMap<>();

	public String store(String identifier, T dto) {
		dtos.put(identifier, dto);
		return identifier;
	}

	public Response<T> getMany(ProjectionDto projection, Object filter, Object pagination, String userIdentifier, Object sort) {
		return new Response<>(dtos.values().stream().filter(dto -> matches(dto, filter)).toList());
	}

	public T getOne(String identifier, ProjectionDto projection, String userIdentifier) {
		return dtos.get(identifier);
	}

	protected boolean matches(T dto, Object filter) {
		return true;
	}

	@Getter @AllArgsConstructor
	public static class Response<T> {
		List<T> datas;
	}
}
