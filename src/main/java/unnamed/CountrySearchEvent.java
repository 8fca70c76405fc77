package unnamed;

public class CountrySearchEvent {
    private final String keyword;

    public CountrySearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
