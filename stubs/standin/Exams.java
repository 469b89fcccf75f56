package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The exams as their examinees take them (人事 → 考试 → 我的考试), for HttpStandIn, which asks these
 * first. The exams are those published from 考试发起 (/hr/exam, each naming its examinees in
 * exam_user_range: a user, type 1, or a department, type 2, by relation_id) and those the company's
 * setup gives everyone (/hr/exam/user; ended: /hr/exam/user/ended, and the published ones voided,
 * exam_status 4); each is on questions of the question bank (/hr/exam/question: its select_module's,
 * else all of its paper's), whose options with is_right 1 are the right answer. The caller's submitted records are under /hr/exam/record
 * (exam_id, uid), stored by exam.json's rule; 考试发起's list (exam.json's rule) gets each exam's counts here.
 * Reads the storage only.
 */
final class Exams {

    private Exams() {
    }

    /**
     * GET /hr/exam/{id}: the exam with its paper_info (id, question_number), its examinees' records
     * (exam_records), how many of them took it (active_number) of how many its range names
     * (total_number) and their average score (average_score); POST /hr/exam/user/list:
     * the caller's exams, each with the caller's user_exam_number and last record_info; else null.
     */
    static JsonElement answer(String method, String path, String uid, Setup.Store store) {
        if (method.equals("GET") && path.matches("/hr/exam/\\d+")) {
            JsonObject exam = exam(path.substring(path.lastIndexOf('/') + 1), store);
            if (exam == null) {
                return null; // not stored: the storage's own answer (not found)
            }
            JsonObject detail = counted(exam, store);
            JsonObject paper = new JsonObject();
            paper.add("id", exam.get("paper_id"));
            paper.addProperty("question_number", questions(exam, store).size());
            detail.add("paper_info", paper);
            return detail;
        }
        if (!method.equals("POST") || !path.equals("/hr/exam/user/list")) {
            return null;
        }
        JsonArray mine = new JsonArray();
        JsonArray ended = store.items("/hr/exam/user/ended");
        for (String from : new String[]{"/hr/exam/user", "/hr/exam"}) {
            for (JsonElement e : store.items(from)) {
                if (from.equals("/hr/exam/user") || named(e.getAsJsonObject(), uid, store)) {
                    JsonObject exam = taken(e.getAsJsonObject(), uid, store);
                    (Setup.matches(exam.get("exam_status"), Setup.number("4")) ? ended : mine).add(exam); // voided (废除): ended
                }
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("in_progress_total_count", mine.size());
        list.add("in_progress_total_list", mine);
        list.addProperty("end_total_count", ended.size());
        list.add("end_list", ended);
        list.addProperty("identity", 0);
        return list;
    }

    /** POST /hr/exam/list: the rule's answer, each listed exam (in progress, ended) with its records and counts as its detail gives them; any other answer as it is. */
    static JsonElement listed(String method, String path, JsonElement answer, Setup.Store store) {
        if (!method.equals("POST") || !path.equals("/hr/exam/list")) {
            return answer;
        }
        for (String group : new String[]{"in_progress_total_list", "end_list"}) {
            JsonArray exams = answer.getAsJsonObject().getAsJsonArray(group);
            for (int i = 0; i < exams.size(); i++) {
                exams.set(i, counted(exams.get(i).getAsJsonObject(), store));
            }
        }
        return answer;
    }

    /**
     * POST /hr/exam/record/{id} ({user_answer: the page's answers as text, {"user_answer": {question
     * id: [option ids]}}}): the answers, marked against the exam's questions: score (the right
     * questions' scores), right_number, wrong_number (the questions not answered right) and
     * total_score. POST /hr/exam of an exam that picks its questions at random (select_module type 2,
     * num): the body with num questions of its paper picked at random as its select_module.questions,
     * which it is then marked on and totalled by. Any other request's body as it is.
     */
    static JsonElement marked(String method, String path, JsonElement body, Setup.Store store) {
        JsonElement way = method.equals("POST") && path.equals("/hr/exam") && body != null && body.isJsonObject()
                ? body.getAsJsonObject().get("select_module") : null;
        if (way != null && way.isJsonObject() && Setup.matches(way.getAsJsonObject().get("type"), Setup.number("2"))) {
            List<JsonElement> paper = new ArrayList<>();
            for (JsonElement q : store.items("/hr/exam/question")) {
                if (Setup.matches(q.getAsJsonObject().get("paper_id"), body.getAsJsonObject().get("paper_id"))) {
                    paper.add(q.getAsJsonObject().get("id"));
                }
            }
            Collections.shuffle(paper);
            JsonArray picked = new JsonArray();
            paper.subList(0, Math.min(paper.size(), way.getAsJsonObject().get("num").getAsInt())).forEach(picked::add);
            JsonObject exam = body.deepCopy().getAsJsonObject();
            exam.getAsJsonObject("select_module").add("questions", picked);
            return exam;
        }
        JsonObject exam = method.equals("POST") && path.matches("/hr/exam/record/\\d+")
                ? exam(path.substring(path.lastIndexOf('/') + 1), store) : null;
        if (exam == null) {
            return body;
        }
        JsonElement given = body != null && body.isJsonObject() ? Setup.field(body.getAsJsonObject(), "user_answer.user_answer") : null;
        JsonObject answers = given != null && given.isJsonObject() ? given.getAsJsonObject() : new JsonObject();
        int score = 0;
        int right = 0;
        int total = 0;
        List<JsonObject> questions = questions(exam, store);
        for (JsonObject q : questions) {
            total += q.get("score").getAsInt();
            Set<String> wanted = new HashSet<>();
            for (JsonElement o : q.has("options") ? q.getAsJsonArray("options") : new JsonArray()) {
                if (o.getAsJsonObject().get("is_right").getAsInt() == 1) {
                    wanted.add(o.getAsJsonObject().get("option_id").getAsString());
                }
            }
            Set<String> chosen = new HashSet<>();
            JsonElement picked = answers.get(q.get("id").getAsString());
            for (JsonElement o : picked != null && picked.isJsonArray() ? picked.getAsJsonArray() : new JsonArray()) {
                chosen.add(o.getAsString());
            }
            if (!wanted.isEmpty() && wanted.equals(chosen)) {
                right++;
                score += q.get("score").getAsInt();
            }
        }
        JsonObject record = new JsonObject();
        record.add("user_answer", answers);
        record.addProperty("score", score);
        record.addProperty("right_number", right);
        record.addProperty("wrong_number", questions.size() - right);
        record.addProperty("total_score", total);
        return record;
    }

    /** The exam with the id, published (/hr/exam) or given to everyone (/hr/exam/user), or null. */
    private static JsonObject exam(String id, Setup.Store store) {
        for (String from : new String[]{"/hr/exam", "/hr/exam/user"}) {
            for (JsonElement e : store.items(from)) {
                if (Setup.matches(e.getAsJsonObject().get("id"), Setup.number(id))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The exam with its examinees' records, how many of them took it of how many its range names, and their average score. */
    private static JsonObject counted(JsonObject exam, Setup.Store store) {
        JsonObject detail = exam.deepCopy();
        JsonArray records = new JsonArray(); // the examinees' submitted records, with their count and average
        Set<String> who = new HashSet<>();
        int sum = 0;
        for (JsonElement e : store.items("/hr/exam/record")) {
            if (Setup.matches(e.getAsJsonObject().get("exam_id"), exam.get("id"))) {
                records.add(e);
                who.add(e.getAsJsonObject().get("uid").getAsString());
                sum += e.getAsJsonObject().get("score").getAsInt();
            }
        }
        int named = 0;
        for (JsonElement u : store.items(HttpStandIn.USER_PATH)) {
            named += named(exam, u.getAsJsonObject().get("id").getAsString(), store) ? 1 : 0;
        }
        detail.add("exam_records", records);
        detail.addProperty("active_number", who.size());
        detail.addProperty("total_number", named);
        detail.addProperty("average_score", records.size() == 0 ? 0 : Math.round((float) sum / records.size()));
        return detail;
    }

    /** The exam's questions: those its select_module names, else all of its paper's. */
    private static List<JsonObject> questions(JsonObject exam, Setup.Store store) {
        JsonElement named = Setup.field(exam, "select_module.questions");
        boolean some = named != null && named.isJsonArray() && named.getAsJsonArray().size() > 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement q : store.items("/hr/exam/question")) {
            JsonObject question = q.getAsJsonObject();
            if (some ? Setup.matches(named, question.get("id")) : Setup.matches(question.get("paper_id"), exam.get("paper_id"))) {
                out.add(question);
            }
        }
        return out;
    }

    /** Whether the exam's range names the user: as a user, or a department the user is in. */
    private static boolean named(JsonObject exam, String uid, Setup.Store store) {
        JsonElement range = exam.get("exam_user_range");
        for (JsonElement r : uid != null && range != null && range.isJsonArray() ? range.getAsJsonArray() : new JsonArray()) {
            JsonElement who = r.getAsJsonObject().get("relation_id");
            boolean department = Setup.matches(r.getAsJsonObject().get("type"), Setup.number("2"));
            if (department ? inDepartment(uid, who, store) : Setup.matches(who, Setup.number(uid))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inDepartment(String uid, JsonElement dept, Setup.Store store) {
        for (JsonElement e : store.items("/Department/UserDept")) {
            if (Setup.matches(e.getAsJsonObject().get("uid"), Setup.number(uid)) && Setup.matches(e.getAsJsonObject().get("dept_id"), dept)) {
                return true;
            }
        }
        return false;
    }

    /** The exam as the user sees it: with the number of the user's records and the last one's marks, when any. */
    private static JsonObject taken(JsonObject exam, String uid, Setup.Store store) {
        JsonObject mine = exam.deepCopy();
        JsonObject last = null;
        int n = 0;
        for (JsonElement e : store.items("/hr/exam/record")) {
            JsonObject r = e.getAsJsonObject();
            if (uid != null && Setup.matches(r.get("exam_id"), exam.get("id")) && Setup.matches(r.get("uid"), Setup.number(uid))) {
                last = r;
                n++;
            }
        }
        if (last != null) {
            JsonObject info = new JsonObject();
            info.add("record_id", last.get("id"));
            for (String f : new String[]{"score", "right_number", "wrong_number", "exam_time"}) {
                info.add(f, last.get(f));
            }
            mine.addProperty("user_exam_number", n);
            mine.add("record_info", info);
        }
        return mine;
    }
}
