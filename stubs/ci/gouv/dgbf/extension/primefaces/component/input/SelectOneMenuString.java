// Stand-in: extension library text menu.
package ci.gouv.dgbf.extension.primefaces.component.input;

public class SelectOneMenuString extends AbstractSelectOne<String> {
}
