#!/usr/bin/env python3
"""Development aid for build/excluded-sources.txt: runs `mvn -o compile` until it passes, adding every
source file with a compile error to the list with its first error as reason.
Usage (from the project root): python3 build/exclude.py [--reset] [--build-dir D]
--reset starts from an empty list (slow: one full compile a round)."""
import re, subprocess, sys, os, collections
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__))); SRC=ROOT+'/src/main/java/'
bd=ROOT+'/target'
args=sys.argv[1:]
if '--build-dir' in args: bd=args[args.index('--build-dir')+1]
LIST=ROOT+'/build/excluded-sources.txt'
def load():
    d=collections.OrderedDict(); head=[]
    for l in open(LIST):
        s=l.rstrip('\n')
        if not s.strip() or s.lstrip().startswith('#'):
            if not d: head.append(s)
            continue
        e,_,r=s.partition('#'); d[e.strip()]=r.strip()
    return head,d
def save(head,d):
    with open(LIST,'w') as f:
        for h in head: f.write(h+'\n')
        for e in sorted(d): f.write('%s  # %s\n'%(e,d[e]) if d[e] else e+'\n')
head,ex=load()
if '--reset' in args: ex=collections.OrderedDict()
pat_k=re.compile(r'^\[ERROR\] (\S+?\.kt): \((\d+), (\d+)\) (.*)')
pat_j=re.compile(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)')
it=0
while True:
    it+=1; save(head,ex)
    p=subprocess.run(['mvn','-o','-q','-B','-Dbuild.dir='+bd,'compile'],cwd=ROOT,capture_output=True,text=True)
    out=p.stdout+p.stderr
    open('/tmp/exclude-last.log','w').write(out)
    errs=collections.OrderedDict()
    lines=out.split('\n')
    for i,l in enumerate(lines):
        m=pat_k.match(l) or pat_j.match(l)
        if not m: continue
        path=m.group(1)
        for pre in (bd+'/src-included/',SRC):
            if path.startswith(pre): rel=path[len(pre):]; break
        else:
            print('error outside sources:',l[:300]); continue
        msg=m.group(4).strip()
        if msg.endswith(':') and i+1<len(lines): msg+=' '+lines[i+1].strip()
        errs.setdefault(rel,msg[:150].replace('#',''))
    print('iteration',it,'rc',p.returncode,'new failing files',len(errs),flush=True)
    if p.returncode==0: break
    if not errs:
        print(out[-3000:]); sys.exit(1)
    for f,m in errs.items():
        ex[f.replace('$','$')]=m
save(head,ex)
print('done: %d entries'%len(ex))
