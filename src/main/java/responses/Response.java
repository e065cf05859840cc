package responses;

/** What executing a request gives back. */
public interface Response {
}
