// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.io.Serializable;

/**
 * A JSON:API error object. Read from "id", "status", "code", "title", "detail" and "message"; getMessage()
 * falls back to detail, then title, when the server sent no "message".
 */
public class Error implements Serializable {
    private String id;
    private String status;
    private String code;
    private String title;
    private String detail;
    private String message;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }

    public String getMessage() {
        if (message != null) return message;
        return detail != null ? detail : title;
    }

    public void setMessage(String message) { this.message = message; }

    @Override
    public String toString() {
        return "Error(status=" + status + ", code=" + code + ", message=" + getMessage() + ")";
    }
}
