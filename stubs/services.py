#!/usr/bin/env python3
"""Stand-in for the other programs that this service calls, for running it on one machine.

- outpatient-service (/outpatient-service/prescription/...): the hospital's outpatient service,
  which keeps the prescriptions that are saved, checked and deleted through it.
- sys-service (/sys-service/sysToHs/goodSale[/again]): the hospital's sys service, which uploads
  the given record ids to the insurance platform.
- the insurance platform's receipt server (/system/pushmsgreceipt), which takes the receipts of
  pushed bills.

Everything is kept in memory and decided from what was sent; every call is printed.
Replies follow ResponseData: {"code", "msg", "data"}, "200" meaning success.
Usage: python3 stubs/services.py [port]   (default 9100)
"""
import itertools
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

prescriptions = {}  # prescriptionNo -> {tenantId, mainId, patientId, drugList, examineStatus}
numbers = itertools.count(1)
uploaded = set()  # ids uploaded through goodSale
receipts = []


def reply(code, msg, data=None):
    return {"code": code, "msg": msg, "data": data}


def save_prescription(tenant, body):
    if not body.get("mainId") or not body.get("drugList"):
        return reply("400", "mainId和药品不能为空")
    no = "CF%06d" % next(numbers)
    prescriptions[no] = {"tenantId": tenant, "mainId": body["mainId"], "patientId": body.get("patientId"),
                         "drugList": body["drugList"], "examineStatus": None}
    return reply("200", "保存成功", {"mainId": body["mainId"], "prescriptionNo": no})


def check_prescription(tenant, body):
    seen, repeated = set(), []
    for drug in body.get("drugList") or []:
        if drug.get("thirdCode") in seen:
            repeated.append(drug)
        seen.add(drug.get("thirdCode"))
    if repeated:
        names = "、".join(str(d.get("drugName") or d.get("thirdCode")) for d in repeated)
        return reply("300", "药品重复开立：" + names, {"drugList": repeated})
    return reply("200", "校验通过")


def delete_by_no(tenant, body):
    no = body.get("prescriptionNo")
    if prescriptions.get(no, {}).get("tenantId") != tenant:
        return reply("404", "处方不存在：%s" % no)
    del prescriptions[no]
    return reply("200", "删除成功", no)


def delete_by_main_id(tenant, body):
    nos = [no for no, p in prescriptions.items() if p["tenantId"] == tenant and p["mainId"] == body.get("mainId")]
    if not nos:
        return reply("404", "mainId对应的处方不存在：%s" % body.get("mainId"))
    for no in nos:
        del prescriptions[no]
    return reply("200", "删除成功", nos)


def check_obtain_drug(tenant, body):
    if not body.get("patientId"):
        return reply("400", "患者id不能为空")
    return reply("200", "查询成功", [{"mainId": p["mainId"], "prescriptionNo": no} for no, p in prescriptions.items()
                                     if p["tenantId"] == tenant and p["patientId"] == body["patientId"]])


def update_examine_status(body):
    no = body.get("prescriptionNo")
    if no not in prescriptions:
        return reply("404", "处方不存在：%s" % no)
    prescriptions[no]["examineStatus"] = body.get("examineStatus")
    return reply("200", "审核状态已更新", no)


def good_sale(body, again):
    ids = body.get("ids") or []
    if not ids:
        return reply("400", "上传的记录id不能为空")
    before = len(uploaded.intersection(ids))
    uploaded.update(ids)
    if again:
        return reply("200", "重新上传成功", {"uploadedBefore": before, "uploaded": len(ids)})
    return reply("200", "上传成功", len(ids))


def push_msg_receipt(body):
    if not body.get("push_msgid"):
        return {"code": "1", "msg": "push_msgid不能为空"}
    receipts.append(body)
    return {"code": "0", "msg": "回执接收成功"}


OUTPATIENT = {"savePrescription": save_prescription, "checkPrescription": check_prescription,
              "deletePrescriptionsByNo": delete_by_no, "deletePrescriptionsByMainId": delete_by_main_id,
              "checkObtainDrug": check_obtain_drug}


class Handler(BaseHTTPRequestHandler):

    def handle_call(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = json.loads(self.rfile.read(length) or b"{}") if length else {}
        heads = {h: self.headers.get(h) for h in ("tenantId", "operatorId", "operatorName")}
        print(self.command, self.path, heads, json.dumps(body, ensure_ascii=False), flush=True)
        path = self.path.split("?")[0]
        prefix = "/outpatient-service/prescription/"
        if path.startswith(prefix) and path[len(prefix):] in OUTPATIENT:
            if not heads["tenantId"]:
                result = reply("400", "租户id不能为空")
            else:
                result = OUTPATIENT[path[len(prefix):]](int(heads["tenantId"]), body)
        elif path == prefix + "updateExamineStatus":
            result = update_examine_status(body)
        elif path in ("/sys-service/sysToHs/goodSale", "/sys-service/sysToHs/goodSale/again"):
            result = good_sale(body, path.endswith("/again"))
        elif path == "/system/pushmsgreceipt":
            result = push_msg_receipt(body)
        else:
            self.send_error(404)
            return
        text = json.dumps(result, ensure_ascii=False)
        print("  ->", text, flush=True)
        data = text.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = handle_call

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 9100
    print("stand-in services on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
