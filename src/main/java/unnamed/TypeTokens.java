package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeTokens {

    /**
     * Made as an anonymous subclass, whose generic superclass keeps T as type.
     */
    public abstract static class TypeToken<T> {

        public final Type type;

        protected TypeToken() {
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
