package cn.teldenix.go.event;

import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.entitiy.AuthorizedDealerComment;

import java.util.List;
import java.util.Map;

/**
 * Results of the 4S dealer calls. Each one is posted as an anonymous subclass whose getter returns
 * the response.
 */
public class AuthorizedDealerEvent {

    public abstract static class Comments {
        public abstract AuthorizedDealerComment getCommentList();
    }

    public abstract static class AddComment {
        public abstract Map getComment();
    }

    public abstract static class AddCommentImage {
        public abstract List<Map<String, String>> getImageList();
    }

    public abstract static class NearByFours {
        public abstract List<ActivityAndFoutsDTO> getNearByFours();
    }
}
