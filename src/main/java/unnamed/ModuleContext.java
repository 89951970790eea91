package unnamed;

public interface ModuleContext {
}
