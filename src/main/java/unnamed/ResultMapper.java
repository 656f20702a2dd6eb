package unnamed;

public interface ResultMapper {
    MappedResult map(Object value);
}
